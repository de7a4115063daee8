/*
 * Combines the events from several requests that share one callback instance into batch-level
 * events. Each event type is counted in callCounts. The first onStart fires onFirstStart, and
 * onAllFinish fires once as many onFinish calls have arrived as totalCount. When successes plus
 * errors reach totalCount, onAllSuccess and/or onAllErrors fire. Every event method is
 * synchronized, so concurrent completions update the shared counters consistently. Nothing is ever
 * reset, so an instance serves one batch.
 */
package com.ixlero.tongke.http.callback;

import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.http.exception.ResponseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BatchCallback<T> implements DataCallback<T> {
    /**
     * Counts calls per event name, keyed by "onStart", "onError", "onSuccess" and "onFinish".
     */
    private Map<String, Integer> callCounts = new HashMap<>();

    private int totalCount;
    /**
     * Counts successes and errors together; it is compared against totalCount to detect the last
     * completion.
     */
    private int completedCount;
    /**
     * Keeps onAllErrors from firing twice: onError sets it when the last completion is an error,
     * and onFinish checks it.
     */
    private boolean allErrorsDelivered;

    private List<ResponseException> errors = new ArrayList<>();
    private List<T> results = new ArrayList<>();

    private List<List<ResponseItem>> responseHeaders = new ArrayList<>();

    public BatchCallback(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public final synchronized void onStart(int requestCode) {
        int count = 0;
        if (callCounts.containsKey("onStart")) {
            count = callCounts.get("onStart");
        }

        callCounts.put("onStart", ++count);

        if (count == 1) {
            onFirstStart(requestCode);
        }
    }

    @Override
    public final synchronized void onError(ResponseException exception, int requestCode) {
        errors.add(exception);
        completedCount++;

        int count = 0;
        if (callCounts.containsKey("onError")) {
            count = callCounts.get("onError");
        }

        callCounts.put("onError", ++count);

        // For example, with a total of 3, two successes then one error give onAllErrors with 1
        // exception, then onAllSuccess with the 2 results.
        if (completedCount == totalCount) {
            allErrorsDelivered = true;
            onAllErrors(errors, requestCode);
            if (results.size() > 0) {
                onAllSuccess(results, responseHeaders, requestCode);
            }
        }
    }

    @Override
    public final synchronized void onSuccess(T t, List<ResponseItem> list, int requestCode) {
        results.add(t);
        responseHeaders.add(list);
        completedCount++;

        int count = 0;
        if (callCounts.containsKey("onSuccess")) {
            count = callCounts.get("onSuccess");
        }

        callCounts.put("onSuccess", ++count);

        // When the last completion is a success, earlier errors are not reported here; onFinish
        // reports them once the finish count reaches the total.
        if (completedCount == totalCount) {
            onAllSuccess(results, responseHeaders, requestCode);
        }
    }

    public abstract void onAllErrors(List<ResponseException> exceptions, int requestCode);

    public abstract void onAllSuccess(List<T> results, List<List<ResponseItem>> responseHeaders, int requestCode);

    public int getSuccessCount() {
        // Requires at least one prior onSuccess, since the "onSuccess" key is only added there.
        return callCounts.get("onSuccess");
    }

    @Override
    public final synchronized void onFinish(int requestCode) {

        int count = 0;
        if (callCounts.containsKey("onFinish")) {
            count = callCounts.get("onFinish");
        }


        callCounts.put("onFinish", ++count);

        // Counts onFinish calls, not completions, so a batch whose requests never finish never
        // reaches onAllFinish.
        if (count == totalCount) {
            onAllFinish(requestCode);

            if(errors.size()>0 && !allErrorsDelivered){
                allErrorsDelivered = true;
                onAllErrors(errors,requestCode);
            }
        }
    }

    public abstract void onFirstStart(int requestCode);

    public abstract void onAllFinish(int requestCode);
}
