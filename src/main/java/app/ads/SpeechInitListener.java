/*
 * Shared text-to-speech init listener whose type picks the target: 0 means an
 * ActButtonClickListener and any other value a Rec. Once the engine reports in, it speaks the
 * target's message text, or a time string when that text is empty.
 */
package app.ads;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Calendar;

import net.gardera.TimeSignal.Rec;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final int type;
    /**
     * Must be an ActButtonClickListener when type is 0 and a Rec otherwise, or the cast in onInit
     * throws ClassCastException.
     */
    public final Object target;

    public SpeechInitListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onInit(int status) {
        switch (this.type) {
            case 0:
                ActButtonClickListener adInitListener = (ActButtonClickListener) target;
                if (adInitListener.activity.label.length() > 0) {
                    // QUEUE_FLUSH drops anything still queued on the engine, so only this request
                    // is heard.
                    adInitListener.activity.tts.speak(adInitListener.activity.label, TextToSpeech.QUEUE_FLUSH, new Bundle(), null);
                } else {
                    // An empty label falls back to the current time, read fresh and formatted with
                    // the activity's time format.
                    adInitListener.activity.calendar = Calendar.getInstance();
                    adInitListener.activity.calendar.setTimeInMillis(System.currentTimeMillis());
                    adInitListener.activity.tts.speak(adInitListener.activity.timeFormat.format(adInitListener.activity.calendar.getTime()), TextToSpeech.QUEUE_FLUSH, new Bundle(), null);
                }
                break;
            default:
                Rec recInitListener = (Rec) target;
                // Same rule for Rec: message text if present, otherwise the next hour.
                if (recInitListener.messageText.length() > 0) {
                    recInitListener.tts.speak(recInitListener.messageText, TextToSpeech.QUEUE_FLUSH, new Bundle(), null);
                } else {
                    recInitListener.tts.speak(recInitListener.nextHour, TextToSpeech.QUEUE_FLUSH, new Bundle(), null);
                }
        }
    }

}
