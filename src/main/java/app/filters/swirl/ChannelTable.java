/*
 * Holds three equal-length integer arrays, one per colour channel, with their shared length in
 * size.
 */
package app.filters.swirl;

public class ChannelTable {
    public int[] reds;
    public int[] greens;
    public int[] blues;
    public int size;

    public ChannelTable(int size) {
        this.size = size;
        reds = new int[size];
        greens = new int[size];
        blues = new int[size];
    }
}
