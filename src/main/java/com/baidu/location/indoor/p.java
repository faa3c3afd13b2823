package com.baidu.location.indoor;

import java.util.TimerTask;

/**
 * The "UpdateData" timer task of n: one detection pass, n.l(), each run.
 */
class p extends TimerTask {

    private final n detector;

    p(n detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        this.detector.l();
    }
}
