/*
 * Builds the rows of a detail screen on a FlexibleRecyclerAdapter, with three row strategies set
 * up in the constructor. refresh assembles a fixed leading entry, an optional separate h_2 entry,
 * an optional scheme.k() entry and the remaining h_2 entries, then hands the list to display. An
 * h_2 entry is kept only when isHaveSurplusCount passes. startSlot works on the strategy held in
 * mSlotStrategy: it either passes the result straight to that strategy or first wires an ad
 * loader, and records events along the way.
 */
package com.cs.bd.luckydog.core.activity.detail.adapter;

import android.app.Activity;
import android.util.Pair;

import com.cs.bd.luckydog.core.R$string;

import flow.frame.adapter.FlexibleRecyclerAdapter;

import g.f.a.f.a.n.c.e_2;
import g.f.a.f.a.n.c.f_2;
import g.f.a.f.a.n.c.g.c;
import g.f.a.f.a.r.j.h_2;
import g.f.a.f.a.r.j.j_2;
import g.f.a.f.a.r.j.q;

import h.a.d.a_2;
import h.a.i.d_2;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends FlexibleRecyclerAdapter {

    public static final String TAG = "DetailAdapter";

    /**
     * Kept from the constructor so startSlot acts on the same strategy instance that setTypes
     * registered.
     */
    public c mSlotStrategy;

    public DetailAdapter(f_2 config, e_2 listener, Activity activity) {
        List<a_2> list = new ArrayList<>();
        list.add(new g.f.a.f.a.n.c.g.f_2(config));
        list.add(new g.f.a.f.a.n.c.g.a_2(config, listener));
        // Assigned inline, so the field and the registered strategy are one object.
        list.add(mSlotStrategy = new c(config, listener, activity));

        setTypes(list);
    }

    /**
     * True when the lookup returns no pair or when config.countLimitation is above pair.second.
     * With a limit of 3, a second value of 3 drops the entry and a value of 2 keeps it.
     */
    private boolean isHaveSurplusCount(h_2 config) {
        Pair<Integer, Integer> pair = g.f.a.f.a.q.e.f_2.d(getContext())
                .c().c(config.c(), config.id);
        return pair == null || config.countLimitation > pair.second;
    }

    /**
     * 刷新数据
     */
    public void refresh(j_2 scheme) {
        List items = new ArrayList<h_2>();
        List<h_2> probabilities = scheme.j();

        items.add(g.f.a.f.a.n.c.g.f_2.c);

        //第一项单独展示，并且该item必须有剩余次数
        h_2 vitualProbability = d_2.e(probabilities);
        if (vitualProbability != null && isHaveSurplusCount(vitualProbability)) {
            items.add(vitualProbability);
        }

        if (scheme.k() != null) {
            items.add(scheme.k());
        }

        // add the normal probabilities
        // 常规数据
        int size = d_2.i(probabilities);
        // The loop starts at index 1, so index 0 is never taken by this loop and only the separate
        // step above can add an entry.
        for (int i = 1; i < size; i++) {
            h_2 probability = probabilities.get(i);

            if (isHaveSurplusCount(probability)) {
                items.add(probabilities.get(i));
            }
        }

        display(items);
    }

    /**
     * When needShowAd returns false, the result goes straight to slotStrategy.f.c. Otherwise the
     * loader from slotStrategy.i.A() gets a d_2 callback holding the strategy, loader and result,
     * and then d is called on it. If no loader is available, a tips message is shown instead. The
     * closing e_2.f call runs on every path.
     */
    public void startSlot(q result) {
        c slotStrategy = mSlotStrategy;
        g.f.a.f.a.n.a.c.l("SlotStrategy", "startSlot: result = ", result);
        // Before either path, the strategy's k flag is cleared and h_4.y(false) is called.
        slotStrategy.k = false;
        slotStrategy.h_4.y(false);
        if (!g.f.a.f.a.n.g.n.f_2.needShowAd(slotStrategy.d(), result, result.m().id, true)) {
            slotStrategy.f.c(result);
        } else {
            g.f.a.f.a.o.d_2 adLoader = slotStrategy.i.A();
            if (adLoader != null) {
                adLoader.b(slotStrategy.h_4).j(new g.f.a.f.a.n.c.g.d_2(slotStrategy, adLoader, result));
                adLoader.d(slotStrategy.j, slotStrategy.d());
                g.f.a.f.a.t.e_2.i(slotStrategy.d(), "1", adLoader.a());
                g.f.a.f.a.t.e_2.j(slotStrategy.d(), g.f.a.f.a.q.e.f_2.d(slotStrategy.d()).b().d());
            } else {
                g.f.a.f.a.n.g.o.a_2.a().b(R$string.luckydog_ad_loading_tips);
                g.f.a.f.a.t.e_2.h(slotStrategy.d(), "1");
            }
        }
        g.f.a.f.a.t.e_2.f(slotStrategy.d(), null, "2");
    }
}
