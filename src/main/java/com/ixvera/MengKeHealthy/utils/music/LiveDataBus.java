/*
 * Hands out one shared BusMutableLiveData per string key, created on first request, so senders and
 * observers meet by name. By default its observers get only values set after they subscribe.
 */
package com.ixvera.MengKeHealthy.utils.music;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字取用的 LiveData 消息总线（音频服务与播放页之间的控制消息）
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new BusMutableLiveData<>());
        }
        return (BusMutableLiveData<T>) bus.get(key);
    }

    /**
     * 默认不粘性：订阅前发出的最后一条消息不会补发给新订阅者
     */
    public static class BusMutableLiveData<T> extends MutableLiveData<T> {

        /**
         * Counts setValue calls, so a subscriber can tell new values from old ones.
         */
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            observe(owner, false, observer);
        }

        public void observe(@NonNull LifecycleOwner owner, boolean isSticky, @NonNull Observer<? super T> observer) {
            if (isSticky) {
                super.observe(owner, observer);
                return;
            }
            // Example: subscribing at version 3, LiveData replays the current value, but version
            // is not above 3, so it is dropped; the next setValue makes it 4, and that value is
            // delivered.
            final int startVersion = version;
            super.observe(owner, value -> {
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
