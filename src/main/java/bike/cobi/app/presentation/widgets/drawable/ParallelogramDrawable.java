/*
 * Describes a horizontal parallelogram as a list of corner points for AbstractPolygonDrawable,
 * which receives the fill colour. The top edge is shifted right by widthOfDiagonal relative to the
 * bottom edge. An optional clip cuts off the acute bottom-left or top-right corner with a short
 * straight edge. All values are fixed at construction, so getCoordinates returns the same shape on
 * every call.
 */
package bike.cobi.app.presentation.widgets.drawable;

public class ParallelogramDrawable extends AbstractPolygonDrawable {

    protected final float width;
    protected final float height;
    protected final float widthOfDiagonal;
    protected final float clipWidth;
    protected final ClipType clipType;

    public enum ClipType {
        NONE, LEFT, RIGHT
    }

    public ParallelogramDrawable(int color, float width, float height, float widthOfDiagonal) {
        this(color, width, height, widthOfDiagonal, 0, ClipType.NONE);
    }

    public ParallelogramDrawable(int color, float width, float height, float widthOfDiagonal, float  clipWidth, ClipType  clipType) {
        super(color);

        this.width = width;
        this.height = height;
        this.widthOfDiagonal = widthOfDiagonal;
        this.clipWidth = clipWidth;
        this.clipType = clipType;
    }

    /**
     * Vertical rise along a slanted side for a horizontal run of clipWidth / 2, using the side's
     * slope height / widthOfDiagonal. For example, clipWidth 4, height 20 and widthOfDiagonal 10
     * give 2 * 2 = 4. A widthOfDiagonal of zero yields an infinite or NaN float.
     */
    private float getClipHeight(){
        return (clipWidth / 2) * (height / widthOfDiagonal);
    }

    @Override
    protected float[][] getCoordinates() {
        float[][] coordinates;

        switch (clipType){
            // Replaces the bottom-left corner (0, height) with (clipWidth, height) on the bottom
            // edge and (clipWidth / 2, height - clipHeight), which lies on the left slanted side.
            case LEFT:
                coordinates = new float[5][];
                coordinates[0] = new float[]{widthOfDiagonal,0};
                coordinates[1] = new float[]{width,0};
                coordinates[2] = new float[]{width - widthOfDiagonal,height};
                coordinates[3] = new float[]{clipWidth,height};
                coordinates[4] = new float[]{clipWidth / 2, height - getClipHeight()};
                break;
            // Mirrors LEFT at the top-right: (width, 0) becomes (width - clipWidth, 0) plus a
            // point on the right side, clipHeight below the top.
            case RIGHT:
                coordinates = new float[5][];
                coordinates[0] = new float[]{widthOfDiagonal,0};
                coordinates[1] = new float[]{width - clipWidth,0};
                coordinates[2] = new float[]{width - (clipWidth / 2), getClipHeight()};
                coordinates[3] = new float[]{width - widthOfDiagonal,height};
                coordinates[4] = new float[]{0,height};
                break;
            // Corners run clockwise on screen from the top-left; width 100, height 20 and
            // widthOfDiagonal 10 give (10,0), (100,0), (90,20), (0,20).
            default:
                coordinates = new float[4][];
                coordinates[0] = new float[]{widthOfDiagonal,0};
                coordinates[1] = new float[]{width,0};
                coordinates[2] = new float[]{width - widthOfDiagonal,height};
                coordinates[3] = new float[]{0,height};
        }


        return coordinates;
    }

}
