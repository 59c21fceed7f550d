package com.jalrolio.yoju.ui.photogallery.loopviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages wrap around: swiping right from the last page shows the first, swiping
 * left from the first shows the last.
 * <p>
 * With two or more pages the given adapter is wrapped in one with an extra page at each end (a
 * copy of the last page before the first, a copy of the first after the last). When a swipe comes
 * to rest on a copy, the pager jumps without animation to the page it copies.
 * <p>
 * setAdapter, getAdapter, setCurrentItem and the page-change listeners added here all speak the
 * adapter's own positions. getCurrentItem keeps ViewPager's internal index, because ViewPager
 * itself relies on it; for the same reason its keyboard and accessibility paging is off by one.
 */
public class LoopViewPager extends ViewPager {

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter realAdapter;
    private LoopAdapter loopAdapter;
    private boolean jumping;
    /** The real position last reported to the listeners. */
    private int realCurrent;

    private final DataSetObserver realObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            loopAdapter.notifyDataSetChanged();
            // A changed page count can leave the pager on a copy (e.g. the first fill of an empty
            // adapter leaves it at index 0): it goes back to the page shown before, or the last.
            int n = realCount();
            int inner = LoopViewPager.super.getCurrentItem();
            if (n > 1 && (inner == 0 || inner == n + 1)) {
                LoopViewPager.super.setCurrentItem(toInner(Math.min(realCurrent, n - 1)), false);
            }
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = toReal(position);
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The jump off a copy lands on the page already reported.
                if (jumping) {
                    return;
                }
                realCurrent = toReal(position);
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPageSelected(realCurrent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    jumpOffCopy();
                }
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (realAdapter != null) {
            realAdapter.unregisterDataSetObserver(realObserver);
        }
        realAdapter = adapter;
        realCurrent = 0;
        loopAdapter = adapter == null ? null : new LoopAdapter();
        super.setAdapter(loopAdapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(realObserver);
            super.setCurrentItem(toInner(0), false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toInner(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toInner(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    private int realCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    private boolean looping() {
        return realCount() > 1;
    }

    /** Maps an index of the wrapping adapter to the real adapter's position. */
    private int toReal(int inner) {
        int n = realCount();
        if (n <= 1) {
            return inner;
        }
        return ((inner - 1) % n + n) % n;
    }

    /** Maps a real position to its index in the wrapping adapter. */
    private int toInner(int real) {
        return looping() ? real + 1 : real;
    }

    /** Moves from a copy at either end to the page it copies. */
    private void jumpOffCopy() {
        int n = realCount();
        int inner = super.getCurrentItem();
        if (n > 1 && (inner == 0 || inner == n + 1)) {
            jumping = true;
            try {
                super.setCurrentItem(toInner(toReal(inner)), false);
            } finally {
                jumping = false;
            }
        }
    }

    /** The real adapter with a copy of its last page in front and of its first page behind. */
    private class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int n = realCount();
            return n > 1 ? n + 2 : n;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, toReal(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            realAdapter.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // A change of the page count moves the copies, so every page is built anew.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            return realAdapter.getPageWidth(toReal(position));
        }

        @Override
        public Parcelable saveState() {
            return realAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            realAdapter.restoreState(state, loader);
        }
    }
}
