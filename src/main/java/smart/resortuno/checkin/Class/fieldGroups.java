package smart.resortuno.checkin.Class;

/**
 * A group of fields of a check-in step (fieldGroups[]).
 */
public class fieldGroups {
    /**
     * The id and name are set once, and there are no setters.
     */
    private int groupId;
    private String groupName;

    public fieldGroups(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
