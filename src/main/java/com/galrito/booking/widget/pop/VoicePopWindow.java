/*
 * Shows a content-sized voice input popup that displays recognized text, a title and one of four
 * speech level images, and lets the user cancel recognition. The caller passes in the
 * SpeechRecognizer so the cancel icon can stop it. The caller then updates the display through
 * SetVoiceShow, SetVoiceTitle and ImgSpeech.
 */
package com.galrito.booking.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.galrito.booking.R;

public class VoicePopWindow extends PopupWindow {

    private View pop;

    ImageView imgCancel;
    TextView tvVoiceText;
    TextView tvVoiceTitle;

    private Drawable[] Images;
    ImageView img_speech;

    public VoicePopWindow(Activity activity, final SpeechRecognizer mIat) {
        super(activity);
        pop = ((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.voice_pop, null);

        imgCancel = (ImageView) pop.findViewById(R.id.img_cancel);
        tvVoiceText = (TextView) pop.findViewById(R.id.tv_voice_text);
        tvVoiceTitle = (TextView) pop.findViewById(R.id.tv_voice_title);
        img_speech = (ImageView) pop.findViewById(R.id.img_speech);

        // The frames are indexed 0 to 3 in this order, and ImgSpeech picks one by position.
        Images = new Drawable[]{activity.getResources().getDrawable(R.drawable.icon_speech_one),
                activity.getResources().getDrawable(R.drawable.icon_speech_two),
                activity.getResources().getDrawable(R.drawable.icon_speech_three),
                activity.getResources().getDrawable(R.drawable.icon_speech_four)};

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops listening before dismissing, so recognition does not keep running after
                // the popup closes.
                mIat.stopListening();
                dismiss();
            }
        });
        this.setContentView(pop);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Neither outside touches nor focus close the popup, so closing is left to the cancel icon
        // or to the caller.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setAnimationStyle(R.style.AlertDialogStyle);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void SetVoiceShow(String voiceText){
        tvVoiceText.setText(voiceText);
    }

    public void SetVoiceTitle(String title){
        tvVoiceTitle.setText(title);
    }

    /**
     * ImgPosition must be 0 to 3, and any other value throws ArrayIndexOutOfBoundsException. Each
     * call makes the image view visible, so the first level update reveals it.
     */
    public void ImgSpeech(int ImgPosition){
        img_speech.setVisibility(View.VISIBLE);
        img_speech.setImageDrawable(Images[ImgPosition]);
    }
}
