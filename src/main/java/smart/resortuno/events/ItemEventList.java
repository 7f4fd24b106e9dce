/*
 * A mutable bean for one event: its id, name and description keys, start and end date strings, the
 * ids of its photographs and a public flag. Instances sort by start date.
 */
package smart.resortuno.events;

import java.util.ArrayList;

public class ItemEventList implements Comparable<ItemEventList> {
    private int id;
    private String translatableName, translatableDescription;
    private String startDate, endDate;
    private ArrayList<Integer> photographs;
    private boolean isPublic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTranslatableName() {
        return translatableName;
    }

    public void setTranslatableName(String translatableName) {
        this.translatableName = translatableName;
    }

    public String getTranslatableDescription() {
        return translatableDescription;
    }

    public void setTranslatableDescription(String translatableDescription) {
        this.translatableDescription = translatableDescription;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public ArrayList<Integer> getPhotographs() {
        return photographs;
    }

    /**
     * Keeps the list reference as given, so later changes to the caller's list show up through
     * getPhotographs.
     */
    public void setPhotographs(ArrayList<Integer> photographs) {
        this.photographs = photographs;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    @Override
    public int compareTo(ItemEventList another) {
        // Compares the start dates as plain strings. The sort is chronological only when every
        // date uses the same year-first, zero-padded format. A null start date on either side
        // throws NullPointerException.
        return getStartDate().compareTo(another.getStartDate());
    }
}
