/*
 * Plays one composed voice clip on whichever thread runs it: run gets the audio file from
 * AudioComposeHelper, prepares a MediaPlayer on it and starts playback, then keeps looping until
 * the completion or error listener clears flag. Both listeners reset and release the player
 * themselves, while releasePlayer lets other code free it early. Playback starts only once per
 * run, because mMediaPlayer stays non-null after it is set.
 */
package com.pelmevia.deliver.utils.playvioce;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;

/**
 * 描述: 播放语音Runnable
 */

public class AudioPlayerRunnable implements Runnable {
    /**
     * Resource id passed with the context to AudioComposeHelper to obtain the file to play.
     */
    private int source;
    private Context mContext;
    //播放器
    private MediaPlayer mMediaPlayer;

    //是否循环播放(true 是循环 false 否则)
    private volatile boolean flag;

    public AudioPlayerRunnable(Context context, int source) {
        this.source = source;
        this.mContext = context;
        mMediaPlayer = null;
        flag = true;//默认为true,播放一次取消循环
    }

    @Override
    public void run() {
        try {
            // After start, each pass only re-checks flag, so run returns roughly when playback
            // ends or fails.
            while (flag) {

                //播放器不空,且正在播放,就忽略这次播放
                if (mMediaPlayer == null) {
                    //获取音频地址
                    AudioComposeHelper mAudioCompose = new AudioComposeHelper(mContext, source);
                    File mAudioFile = mAudioCompose.getAudioFile();
                    // No file means nothing to play, so run ends at once without creating a
                    // player.
                    if (mAudioFile == null) return;

                    //准备好播放器
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(mAudioFile.getPath());
                    // prepare is synchronous, so start is reached only once the data source is
                    // ready; a bad path throws here and lands in the outer catch.
                    mMediaPlayer.prepare();

                    //设置播完完成监听
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                mp.reset();
                                mp.release();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                // Set in finally so the loop in run ends even if reset or release
                                // throws.
                                flag = false;
                            }
                        }
                    });

                    //设置播完错误监听
                    mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            try {
                                mp.reset();
                                mp.release();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                flag = false;
                            }
                            return false;
                        }
                    });
                    //开始播放！
                    mMediaPlayer.start();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    // 释放播放器
    public void releasePlayer() {
        // A second call does nothing, because the field is nulled after release.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
