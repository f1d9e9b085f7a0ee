package com.zhou.framework.widget.navigationtabbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhou.framework.interfaces.PageChangeListener;

import java.util.ArrayList;

/**
 * A row of tabs, one per page of a ViewPager: a tap shows its page, the shown page's tab takes
 * its selected icon and colour.
 */
public class NavigationTabBar extends LinearLayout {
    private ArrayList<Model> models = new ArrayList<>();
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private PageChangeListener pageChangeListener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
        removeAllViews();
        tabs.clear();
        for (Model model : models) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(model.title);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
    }

    public void setViewPager(ViewPager viewPager, int index) {
        for (int i = 0; i < tabs.size(); i++) {
            int position = i;
            tabs.get(i).setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        });
        viewPager.setCurrentItem(index);
        select(index);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    private void select(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            Model model = models.get(i);
            boolean selected = i == index;
            Drawable icon = selected ? model.selectedIcon : model.icon;
            tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            tabs.get(i).setTextColor(selected ? model.color : 0xff888888);
        }
    }

    public static class Model {
        private final Drawable icon;
        private final Drawable selectedIcon;
        private final int color;
        private final String title;

        private Model(Builder builder) {
            icon = builder.icon;
            selectedIcon = builder.selectedIcon;
            color = builder.color;
            title = builder.title;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private Drawable selectedIcon;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder selectedIcon(Drawable selectedIcon) {
                this.selectedIcon = selectedIcon;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
