// Stand-in for android-app-components (heaven7): the network component of a page.
package com.heaven7.android.component.network;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import com.heaven7.android.component.lifecycle.LifeCycleComponent2;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Sends requests for a page. Subclasses implement the transport; they are registered as
 * lifecycle components and should cancel their requests on destroy (event 32).
 */
public abstract class NetworkComponent implements LifeCycleComponent2 {

    /** Runs the task off the main thread. */
    public abstract void asyncRun(Runnable task);

    /** A GET request with the parameters in the query. */
    public abstract Chain ofGet(String url, HashMap<String, Object> params);

    /** A POST request with the parameters as a JSON body. */
    public abstract Chain ofPostBody(String url, HashMap<String, Object> params);

    /**
     * Does nothing here; subclasses cancel their requests when event is 32 (destroy).
     */
    @Override
    public void onLifeCycle(LifecycleOwner owner, int event) {
    }

    /**
     * One request: collects the consumers, then {@link #startRequest()} sends it. Subclasses send
     * in {@link #startRequest()} and report with {@link #deliverSuccess(String, Object)} or
     * {@link #deliverError(Throwable)} on the main thread.
     */
    public static abstract class Chain {

        protected final String url;
        protected final HashMap<String, Object> params;
        protected Type dataType;
        protected Consumer<Object> dataConsumer;
        protected Consumer<String> stringConsumer;
        protected Consumer<Throwable> errorConsumer;
        protected Runnable mustTask;

        protected Chain(String url, HashMap<String, Object> params) {
            this.url = url;
            this.params = params;
        }

        /**
         * Parses the body as the type (e.g. HttpResult&lt;X&gt;) and hands the data (X) to the consumer.
         */
        @SuppressWarnings("unchecked")
        public <T> Chain jsonConsume(Type type, Consumer<T> consumer) {
            this.dataType = type;
            this.dataConsumer = (Consumer<Object>) consumer;
            return this;
        }

        /** Hands the raw body to the consumer. */
        public Chain consumer(Consumer<String> consumer) {
            this.stringConsumer = consumer;
            return this;
        }

        /** Receives the failure (network error or a result that is not successful). */
        public Chain error(Consumer<Throwable> consumer) {
            this.errorConsumer = consumer;
            return this;
        }

        /** Runs after success and after error. */
        public Chain mustTask(Runnable task) {
            this.mustTask = task;
            return this;
        }

        /** Sends the request. */
        public abstract void startRequest();

        /**
         * Hands the body to the string consumer and the parsed data to the json consumer, then
         * runs the must task.
         */
        protected void deliverSuccess(String body, Object data) {
            if (stringConsumer != null) {
                stringConsumer.accept(body);
            }
            if (dataConsumer != null) {
                dataConsumer.accept(data);
            }
            if (mustTask != null) {
                mustTask.run();
            }
        }

        /** Hands the error to the error consumer, then runs the must task. */
        protected void deliverError(Throwable e) {
            if (errorConsumer != null) {
                errorConsumer.accept(e);
            }
            if (mustTask != null) {
                mustTask.run();
            }
        }
    }
}
