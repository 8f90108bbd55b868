/*
 * Holds one tree node: a label, an array of item strings and a link up to its parent, all set and
 * read through accessors with no checks or copying.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent;

public class TreeNode {
    TreeNode parent;
    String label;
    String[] items;


    /**
     * Returns null for a node whose parent was never set, such as a root.
     */
    public TreeNode getParent() {
        return this.parent;
    }

    public void setLevel(int level) {
    }

    public void setLabel(String label) {

        this.label = label;
    }

    public void setParent(TreeNode headerNode) {
        this.parent = headerNode;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String getLabel() {
        return label;
    }

    public String[] getItems() {
        return items;
    }
}
