/*
 * Dialog offering to resume a video. It shows the title passed under video_title and forwards
 * clicks on its start text, resolution text and check box to the host context as raw views. The
 * host must implement both ResumeClickListener and ResumeResultListener. On every dismissal the
 * host gets the result "dismiss".
 */
package app.sheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import downloader.free.video.player.videoplayer.R;

import q0.c_2;

public class ResumeDialog extends c_2 {
    public CheckBox checkBox;
    public ResumeClickListener clickListener;
    public ResumeResultListener resultListener;
    public String videoTitle;
    public TextView resolutionText;
    public TextView startText;
    public TextView titleText;

    /**
     * Gets a plain string outcome; this class only ever sends "dismiss".
     */
    public interface ResumeResultListener {
        void onResult(String result);
    }

    /**
     * Gets the clicked view itself, so the host tells the options apart by the view, for example
     * by its id.
     */
    public interface ResumeClickListener {
        void onClicked(View view);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.playerresume_dialog, viewGroup, false);
        this.titleText = (TextView) inflate.findViewById(R.id.tv_title_resume_dialog);
        this.startText = (TextView) inflate.findViewById(R.id.tv_start_resume_dialog);
        this.resolutionText = (TextView) inflate.findViewById(R.id.tv_res_resume_dialog);
        this.checkBox = (CheckBox) inflate.findViewById(R.id.cb_resume_dialog);
        // The start and resolution listeners also call a(false, false) after forwarding. The check
        // box listener only forwards.
        this.startText.setOnClickListener(new ResumeStartClickListener(this));
        this.resolutionText.setOnClickListener(new ResumeResClickListener(this));
        this.checkBox.setOnClickListener(new ResumeCheckBoxClickListener(this));
        // When g is null, videoTitle stays null and the title text keeps its inflated content.
        if (this.g != null) {
            this.videoTitle = this.g.getString("video_title");
            this.titleText.setText(this.videoTitle);
        }
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // a(true, true) runs only while f0 is false, and it runs before the result is reported.
        if (!this.f0) {
            a(true, true);
        }
        this.resultListener.onResult("dismiss");
    }

    @Override
    public void a(Context context) {
        super.a(context);
        try {
            // Both casts apply to the same context. If either interface is missing, this method
            // throws a ClassCastException naming the context.
            this.clickListener = (ResumeClickListener) context;
            this.resultListener = (ResumeResultListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement BottomSheetListener");
        }
    }
}
