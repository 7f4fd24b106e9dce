package smart.resortuno.utils;

/** An (item type, item id) pair: 1 module, 2 category, 3 item, as a campaign targets them. */
public class Class_ItemType_Id {

    /**
     * Both values are set only in the constructor and have no setters, so a pair never changes
     * once it is built.
     */
    private int itemType;
    private int itemId;

    public Class_ItemType_Id(int itemType, int itemId) {
        this.itemType = itemType;
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemId() {
        return itemId;
    }
}
