/*
 * Shows a full-width popup of four toggleable filter options plus a confirm view, and converts
 * their selection to and from a digit string. Each option flips its selected flag and background
 * when clicked. setTextColor marks options from a digit string, and getState rebuilds the string
 * from the current flags. The digit 1 maps to comfortable, 2 to upscale, 3 to luxury and 4 to home
 * stay, so a string from getState can be passed back to setTextColor to restore the same choices.
 */
package com.galrito.booking.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrito.booking.R;

public class FilterPopWindow extends PopupWindow {

    private View pop;

    Activity activity;

    TextView tv_comfortable;
    TextView tv_upscale;
    TextView tv_luxury;
    TextView tv_home_stay;
    TextView tv_confirm;

    /**
     * Accumulator filled by the private getState overload and reset on each public getState call.
     */
    String state = "";

    public FilterPopWindow(Activity activity) {
        super(activity);

        pop = ((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.filter_pop, null);

        this.activity = activity;

        tv_comfortable = (TextView)pop.findViewById(R.id.tv_comfortable);
        tv_upscale = (TextView)pop.findViewById(R.id.tv_upscale);
        tv_luxury = (TextView)pop.findViewById(R.id.tv_luxury);
        tv_home_stay = (TextView)pop.findViewById(R.id.tv_home_stay);
        tv_confirm = (TextView)pop.findViewById(R.id.tv_confirm);

        // Clearing every flag first means the first click on any option selects it.
        tv_comfortable.setSelected(false);
        tv_upscale.setSelected(false);
        tv_luxury.setSelected(false);
        tv_home_stay.setSelected(false);

        setTextViewState(tv_comfortable);
        setTextViewState(tv_upscale);
        setTextViewState(tv_luxury);
        setTextViewState(tv_home_stay);

        this.setContentView(this.pop);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupWindowAnimStyle);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Attaches a click toggle to the view. An unselected view becomes selected with the pale blue
     * shape, and a selected one becomes unselected with the gray shape, so the flag and the
     * background always change together.
     */
    private void setTextViewState(final TextView textView){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!textView.isSelected()) {
                    textView.setSelected(true);
                    textView.setBackground(activity.getResources().getDrawable(R.drawable.shape_pale_blue));
                }
                else{
                    textView.setSelected(false);
                    textView.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray));
                }
            }
        });
    }

    /**
     * Matches each digit anywhere in the string and in any order, so "42" selects upscale and home
     * stay. It only sets flags and never clears them, so options missing from status keep their
     * current state. After that, every selected option gets the pale blue background.
     */
    public void setTextColor(String status){
        if(status.indexOf("1") != -1)
            tv_comfortable.setSelected(true);
        if(status.indexOf("2") != -1)
            tv_upscale.setSelected(true);
        if(status.indexOf("3") != -1)
            tv_luxury.setSelected(true);
        if(status.indexOf("4") != -1)
            tv_home_stay.setSelected(true);

        if(tv_comfortable.isSelected())
            tv_comfortable.setBackground(activity.getResources().getDrawable(R.drawable.shape_pale_blue));
        if(tv_upscale.isSelected())
            tv_upscale.setBackground(activity.getResources().getDrawable(R.drawable.shape_pale_blue));
        if(tv_luxury.isSelected())
            tv_luxury.setBackground(activity.getResources().getDrawable(R.drawable.shape_pale_blue));
        if(tv_home_stay.isSelected())
            tv_home_stay.setBackground(activity.getResources().getDrawable(R.drawable.shape_pale_blue));
    }

    /**
     * Appends digits in the fixed order 1 to 4, whatever order the options were clicked in. For
     * example, comfortable and luxury selected yields "13", and nothing selected yields an empty
     * string.
     */
    public String getState(){
        state = "";
        getState(tv_comfortable);
        getState(tv_upscale);
        getState(tv_luxury);
        getState(tv_home_stay);

        return state;
    }

    /**
     * Maps a view's id to its digit and appends it only when the view is selected. An id outside
     * the four options adds nothing.
     */
    private void getState(TextView textView){
        switch (textView.getId()) {
            case R.id.tv_comfortable:
                if(textView.isSelected()) {
                    state += "1";
                }
                break;
            case R.id.tv_upscale:
                if(textView.isSelected()) {
                    state += "2";
                }
                break;
            case R.id.tv_luxury:
                if(textView.isSelected()) {
                    state += "3";
                }
                break;
            case R.id.tv_home_stay:
                if(textView.isSelected()) {
                    state += "4";
                }
                break;
        }
    }
}
