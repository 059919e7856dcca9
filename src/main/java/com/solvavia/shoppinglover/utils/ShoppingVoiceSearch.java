package com.solvavia.shoppinglover.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;

public class ShoppingVoiceSearch {

    /**
     * True when an activity can handle speech recognition.
     */
    public static boolean getTTSAvailable(Context c) {
        return !c.getPackageManager().queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    }

    /**
     * The recognizer intent; the caller starts it for result and reads RecognizerIntent.EXTRA_RESULTS.
     */
    public static Intent startVoiceRecognitionActivity(Activity a) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        return intent;
    }
}
