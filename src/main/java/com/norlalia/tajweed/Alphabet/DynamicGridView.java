/*
 * A GridView that measures itself at the full height of all its rows once setExpanded(true) is
 * set, instead of taking the height its parent offers. When not expanded it measures like a plain
 * GridView. The flag is read on every measure pass, so a change takes effect at the next one.
 */
package com.norlalia.tajweed.Alphabet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class DynamicGridView extends GridView{

    /**
     * Starts as false, so sizing is ordinary until a caller opts in.
     */
    boolean expanded = false;

    public DynamicGridView(Context context){
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public boolean isExpanded(){
        return expanded;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        if (isExpanded()){
            // Measure with the largest allowed height so every row is laid out
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            // Copying the measured height into the layout params keeps later layout passes at the
            // full content height.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }
}
