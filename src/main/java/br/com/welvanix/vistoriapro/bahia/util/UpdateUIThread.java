package br.com.welvanix.vistoriapro.bahia.util;

/**
 * A Runnable for Handler loops that does nothing more once stopped.
 */
public abstract class UpdateUIThread implements Runnable {

    private volatile boolean parado = false;

    public abstract void stoppableRun();

    @Override
    public void run() {
        if (!parado) {
            stoppableRun();
        }
    }

    public void stop() {
        parado = true;
    }
}
