/*
 * Groups the front-page configuration: a list of Class_Level1Priority entries and a list of
 * Class_Level2Priority entries. It also holds background image and colour and icon colour and
 * image as strings, plus the integers maxBubbles and searchBar. The constructor and setters store
 * the list references they receive, and the getters hand back those same lists. Changes made
 * through a returned list are therefore seen by every holder of this object. No value is parsed or
 * checked here.
 */
package smart.resortuno.new_frontpage;

import java.util.ArrayList;

public class Class_New_FrontPage {

    /**
     * maxBubbles and searchBar are stored as plain ints; nothing here limits or interprets them.
     */
    private int
            maxBubbles,
            searchBar;
    private String
            backgroundImage,
            backgroundColor,
            iconColor,
            iconImage;

    /**
     * These field names start with a capital letter, so the constructor and setters assign them
     * without this. If a parameter were renamed to match a field exactly, that assignment would
     * write the parameter to itself.
     */
    private ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority;
    private ArrayList<Class_Level2Priority> ArrayListClass_Level2Priority;

    /**
     * Argument order is both lists first, then backgroundImage, backgroundColor, iconColor and
     * iconImage, then maxBubbles and searchBar. The four strings share a type, so swapping any of
     * them still compiles.
     */
    public Class_New_FrontPage(ArrayList<Class_Level1Priority> arrayListClass_Level1Priority, ArrayList<Class_Level2Priority> arrayListClass_Level2Priority, String backgroundImage, String backgroundColor, String iconColor, String iconImage, int maxBubbles, int searchBar) {
        ArrayListClass_Level1Priority = arrayListClass_Level1Priority;
        ArrayListClass_Level2Priority = arrayListClass_Level2Priority;
        this.backgroundImage = backgroundImage;
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
        this.iconImage = iconImage;
        this.maxBubbles = maxBubbles;
        this.searchBar = searchBar;
    }

    public int getMaxBubbles() {
        return maxBubbles;
    }

    public void setMaxBubbles(int maxBubbles) {
        this.maxBubbles = maxBubbles;
    }

    public int getSearchBar() {
        return searchBar;
    }

    public void setSearchBar(int searchBar) {
        this.searchBar = searchBar;
    }

    public ArrayList<Class_Level1Priority> getArrayListClass_Level1Priority() {
        return ArrayListClass_Level1Priority;
    }

    public void setArrayListClass_Level1Priority(ArrayList<Class_Level1Priority> arrayListClass_Level1Priority) {
        ArrayListClass_Level1Priority = arrayListClass_Level1Priority;
    }

    public ArrayList<Class_Level2Priority> getArrayListClass_Level2Priority() {
        return ArrayListClass_Level2Priority;
    }

    public void setArrayListClass_Level2Priority(ArrayList<Class_Level2Priority> arrayListClass_Level2Priority) {
        ArrayListClass_Level2Priority = arrayListClass_Level2Priority;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }


}
