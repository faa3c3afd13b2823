package com.pelmevia.deliver.utils.playvioce;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Plays raw sounds one after another on a single background thread, each through an
 * AudioPlayerRunnable.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AudioPlayer");
            // Never keeps the process alive on its own.
            thread.setDaemon(true);
            return thread;
        }
    });

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Queues the raw sound (an R.raw id) and returns at once.
     */
    public void startPlay(Context context, int source) {
        executor.execute(new AudioPlayerRunnable(context.getApplicationContext(), source));
    }
}
