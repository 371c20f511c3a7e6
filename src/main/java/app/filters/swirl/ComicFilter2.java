package app.filters.swirl;

/**
 * Gray comic: the photo's gray cut to a few levels, with black outlines on strong edges.
 */
public class ComicFilter2 extends ComicFilter1 {
    public ComicFilter2() {
        gray = true;
    }
}
