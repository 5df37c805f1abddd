/*
 * Builds countdown streams timed on the main thread.
 */
package com.dy.net;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxTimer {

    /** Emits seconds down to 0, one a second, timed by the main looper. */
    public static Observable<Integer> countdown(int seconds) {
        // For 5, the stream gives 5 at once, then 4, 3, 2, 1 and 0 a second apart, because
        // concatMap waits for each timer. A value below -1 makes range throw.
        return Observable.range(0, seconds + 1)
                .concatMap(tick -> Observable.timer(tick == 0 ? 0 : 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .map(zero -> seconds - tick));
    }
}
