package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for the Luban image compression library's listener, which no registry serves: told,
 * on the main thread, when a compression starts, and its file or its failure.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
