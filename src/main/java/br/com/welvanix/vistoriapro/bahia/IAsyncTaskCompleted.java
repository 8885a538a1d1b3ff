/*
 * Callback for background work reporting integer progress and an untyped final result.
 */
package br.com.welvanix.vistoriapro.bahia;

public interface IAsyncTaskCompleted {
    void onProgress(int progresso);

    void onTaskCompleted(Object o);
}
