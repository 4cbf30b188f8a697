package androidx.recyclerview;

public final class R {

  private R() {}

  public static final class attr {

    /** Default style for RecyclerView.
            Default theme value for {@code recyclerViewStyle}.
         */
    public static final int recyclerViewStyle = 2130903951;

    /** Controls whether the fast scroller UI should be visible to the user.
         */
    public static final int fastScrollEnabled = 0x7f0301b2;
    /** Drawable to be used for the fast scroller's thumb that's displayed along the horizontal
             scroll bar.
         */
    public static final int fastScrollHorizontalThumbDrawable = 0x7f0301b3;
    /** Drawable to be used for the fast scroller's track that's displayed along the horizontal
             scroll bar.
         */
    public static final int fastScrollHorizontalTrackDrawable = 0x7f0301b4;
    /** Drawable to be used for the fast scroller's thumb that's displayed along the vertical
             scroll bar.
         */
    public static final int fastScrollVerticalThumbDrawable = 0x7f0301b5;
    /** Drawable to be used for the fast scroller's track that's displayed along the vertical
             scroll bar.
         */
    public static final int fastScrollVerticalTrackDrawable = 0x7f0301b6;
    /** Name of the layout to be used for the RecyclerView items.
         */
    public static final int layoutManager = 0x7f03024d;
    /** Used with {@code layoutManager=LinearLayoutManager} and {@code GridLayoutManager}.
         */
    public static final int reverseLayout = 0x7f030394;
    /** Used with {@code layoutManager=GridLayoutManager}.
         */
    public static final int spanCount = 0x7f0303d5;
    /** Used with {@code layoutManager=LinearLayoutManager}.
         */
    public static final int stackFromEnd = 0x7f0303e5;

    private attr() {}
  }

  public static final class dimen {

    public static final int fastscroll_default_thickness = 0x7f06009e;
    public static final int fastscroll_margin = 0x7f06009f;
    public static final int fastscroll_minimum_range = 0x7f0600a0;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600a8;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600a9;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600aa;

    private dimen() {}
  }

  public static final class id {

    public static final int item_touch_helper_previous_elevation = 0x7f08011f;

    private id() {}
  }

  public static final class styleable {

    /** Attributes that can be used with a RecyclerView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td>The orientation of RecyclerView
             <p>Must be one of the following constant values.</p>
             <table>
             <colgroup align="left" />
             <colgroup align="left" />
             <colgroup align="left" />
             <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
             <tr><td>{@code horizontal}</td><td>0</td><td></td></tr>
             <tr><td>{@code vertical}</td><td>1</td><td></td></tr>
             </table></td></tr>
           <tr><td><code>{@link #RecyclerView_layoutManager app:layoutManager}</code></td><td>Name of the layout to be used for the RecyclerView items.</td></tr>
           <tr><td><code>{@link #RecyclerView_reverseLayout app:reverseLayout}</code></td><td>Used with {@code layoutManager=LinearLayoutManager} and {@code GridLayoutManager}.</td></tr>
           <tr><td><code>{@link #RecyclerView_spanCount app:spanCount}</code></td><td>Used with {@code layoutManager=GridLayoutManager}.</td></tr>
           <tr><td><code>{@link #RecyclerView_stackFromEnd app:stackFromEnd}</code></td><td>Used with {@code layoutManager=LinearLayoutManager}.</td></tr>
           </table>
           @see #RecyclerView_android_orientation
           @see #RecyclerView_fastScrollEnabled
           @see #RecyclerView_fastScrollHorizontalThumbDrawable
           @see #RecyclerView_fastScrollHorizontalTrackDrawable
           @see #RecyclerView_fastScrollVerticalThumbDrawable
           @see #RecyclerView_fastScrollVerticalTrackDrawable
           @see #RecyclerView_layoutManager
           @see #RecyclerView_reverseLayout
           @see #RecyclerView_spanCount
           @see #RecyclerView_stackFromEnd
         */
    public static final int[] RecyclerView = {
            0x010100c4, 0x010100eb, 0x010100f1, 0x7f0301b2,
            0x7f0301b3, 0x7f0301b4, 0x7f0301b5, 0x7f0301b6,
            0x7f03024d, 0x7f030394, 0x7f0303d5, 0x7f0303e5
    };
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#orientation}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Must be one of the following constant values.</p>
      <table>
      <colgroup align="left" />
      <colgroup align="left" />
      <colgroup align="left" />
      <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
      <tr><td>{@code horizontal}</td><td>0</td><td></td></tr>
      <tr><td>{@code vertical}</td><td>1</td><td></td></tr>
      </table>


      @attr name android:orientation
    */
    public static final int RecyclerView_android_orientation = 0;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#clipToPadding}
      attribute's value can be found in the {@link #RecyclerView} array.


      @attr name android:clipToPadding
    */
    public static final int RecyclerView_android_clipToPadding = 1;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#descendantFocusability}
      attribute's value can be found in the {@link #RecyclerView} array.


      @attr name android:descendantFocusability
    */
    public static final int RecyclerView_android_descendantFocusability = 2;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollEnabled}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Controls whether the fast scroller UI should be visible to the user.


      @attr name androidx.recyclerview:fastScrollEnabled
    */
    public static final int RecyclerView_fastScrollEnabled = 3;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalThumbDrawable}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Drawable to be used for the fast scroller's thumb that's displayed along the horizontal
             scroll bar.


      @attr name androidx.recyclerview:fastScrollHorizontalThumbDrawable
    */
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalTrackDrawable}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Drawable to be used for the fast scroller's track that's displayed along the horizontal
             scroll bar.


      @attr name androidx.recyclerview:fastScrollHorizontalTrackDrawable
    */
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalThumbDrawable}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Drawable to be used for the fast scroller's thumb that's displayed along the vertical
             scroll bar.


      @attr name androidx.recyclerview:fastScrollVerticalThumbDrawable
    */
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalTrackDrawable}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Drawable to be used for the fast scroller's track that's displayed along the vertical
             scroll bar.


      @attr name androidx.recyclerview:fastScrollVerticalTrackDrawable
    */
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#layoutManager}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Name of the layout to be used for the RecyclerView items.


      @attr name androidx.recyclerview:layoutManager
    */
    public static final int RecyclerView_layoutManager = 8;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#reverseLayout}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Used with {@code layoutManager=LinearLayoutManager} and {@code GridLayoutManager}.


      @attr name androidx.recyclerview:reverseLayout
    */
    public static final int RecyclerView_reverseLayout = 9;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#spanCount}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Used with {@code layoutManager=GridLayoutManager}.


      @attr name androidx.recyclerview:spanCount
    */
    public static final int RecyclerView_spanCount = 10;
    /** <p>This symbol is the offset where the {@link androidx.recyclerview.R.attr#stackFromEnd}
      attribute's value can be found in the {@link #RecyclerView} array.

      <p>Used with {@code layoutManager=LinearLayoutManager}.


      @attr name androidx.recyclerview:stackFromEnd
    */
    public static final int RecyclerView_stackFromEnd = 11;

    private styleable() {}
  }
}
