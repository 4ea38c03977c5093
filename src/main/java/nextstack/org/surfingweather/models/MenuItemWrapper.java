/*
 * Holds the data for one navigation menu entry: its title, color, plain and selected icons,
 * whether it is selected, the fragment class it opens and the platform MenuItem it wraps. It is a
 * plain holder with getters and setters and no logic of its own.
 */
package nextstack.org.surfingweather.models;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

public class MenuItemWrapper {

    /**
     * False until setSelected(true) is called.
     */
    private boolean mIsSelected;
    private String mTitle;
    /**
     * Boxed, so it can stay null when no color is set.
     */
    private Integer mColor;
    private Drawable mIcon;
    private Drawable mIconSelected;
    /**
     * Stores the class itself; no fragment instance is kept here.
     */
    private Class<Fragment> mFragmentClass;
    private MenuItem mMenuItem;

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public Integer getColor() {
        return mColor;
    }

    public void setColor(Integer mColor) {
        this.mColor = mColor;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable mIcon) {
        this.mIcon = mIcon;
    }

    public Drawable getIconSelected() {
        return mIconSelected;
    }

    public void setIconSelected(Drawable mIconSelected) {
        this.mIconSelected = mIconSelected;
    }

    public Class<Fragment> getFragmentClass() {
        return mFragmentClass;
    }

    public void setFragmentClass(Class<Fragment> mFragmentClass) {
        this.mFragmentClass = mFragmentClass;
    }

    public MenuItem getMenuItem() {
        return mMenuItem;
    }

    public void setMenuItem(MenuItem mMenuItem) {
        this.mMenuItem = mMenuItem;
    }
}
