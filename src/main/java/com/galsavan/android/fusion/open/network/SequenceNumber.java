/*
 * Tracks in-flight OkHttp requests by sequence number so they can be cancelled by group. Callers
 * take a number, register it with a group through addSequenceNumber, and then attach the Call
 * through associationCall. removeSequenceNumber forgets a number, while cancelRequest cancels and
 * forgets every number in a group. Both maps change only under the singleton's monitor.
 */
package com.galsavan.android.fusion.open.network;

import android.util.SparseIntArray;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

/**
 * 请求事务管理类
 *
 */
public class SequenceNumber {

    /**
     * Static, so numbers are distinct across all callers until the int range wraps.
     */
    private static AtomicInteger counter = new AtomicInteger(0);

    /**
     * 请求序列号连续递增，跳过0
     */
    public static int allocateSequenceNumber() {
        // After Integer.MAX_VALUE the counter wraps to negative values, so 0 comes up only after a
        // full wrap, and then 1 is returned instead.
        int seqNo = counter.incrementAndGet();
        if (seqNo == 0) {
            seqNo = counter.incrementAndGet();
        }
        return seqNo;
    }

    /**
     * Holder idiom: class initialization builds the single instance on the first getInstance call.
     */
    private static class SequenceNumberHolder {
        private static final SequenceNumber INSTANCE = new SequenceNumber();
    }

    public static SequenceNumber getInstance() {
        return SequenceNumberHolder.INSTANCE;
    }

    public static final int GROUP_CONFIGURE_REQUEST = 1;

    public static final int GROUP_UPGRADE_REQUEST = 3;

    public static final int GROUP_TOKEN_REQUEST = 4;

    public static final int GROUP_VERIFY_TOKEN_REQUEST = 5;

    public static final int GROUP_PAY_REQUEST = 6;

    public static final int GROUP_STATISTICS_START_TYPE_0_REQUEST = 256;

    public static final int GROUP_STATISTICS_START_TYPE_1_REQUEST = 257;
    /**
     * 统计-角色信息及扩展字段
     */
    public static final int GROUP_STATISTICS_ROLE_EXTRA_REQUEST = 258;

    public static final int GROUP_YSDK_LOGIN_RECORD_UPDATER_REQUEST = 65281;
    public static final int GROUP_YSDK_RECEIPT_REQUEST = 65282;
    public static final int GROUP_YSDK_PURCHASE_REQUEST = 65283;

    /**
     * callBySequence only holds numbers already in groupBySequence; SparseIntArray is not
     * thread-safe, hence the synchronized blocks.
     */
    private ConcurrentHashMap<Integer, Call> callBySequence;
    private SparseIntArray groupBySequence;

    private SequenceNumber() {
        groupBySequence = new SparseIntArray();
        callBySequence = new ConcurrentHashMap<>();
    }

    public int getSequenceNumber() {
        return allocateSequenceNumber();
    }

    /**
     * Forgets both mappings without cancelling the Call; an unknown number changes nothing.
     */
    public void removeSequenceNumber(int sequenceNumber) {
        synchronized (this) {
            groupBySequence.delete(sequenceNumber);
            callBySequence.remove(sequenceNumber);
        }
    }


    public void addSequenceNumber(int sequenceNumber, int group) {
        synchronized (this) {
            groupBySequence.put(sequenceNumber, group);
        }
    }

    /**
     * A Call for a number that was never added is dropped and cannot be cancelled later, so
     * addSequenceNumber must come first.
     */
    public void associationCall(int sequenceNumber, Call call) {
        synchronized (this) {
            int idx = groupBySequence.indexOfKey(sequenceNumber);
            if (idx >= 0) {
                callBySequence.put(sequenceNumber, call);
            }
        }
    }

    public void cancelRequest(int group) {
        synchronized (this) {
            Vector<Integer> cancelKeys = null;
            int cancelKeysCount = 0;
            // Matching keys are deleted only after the loop, because deleting from the
            // SparseIntArray while indexing it would shift entries and skip some.
            for (int i = 0; i < groupBySequence.size(); i++) {
                if (groupBySequence.valueAt(i) == group) {
                    if (cancelKeys == null) {
                        cancelKeys = new Vector<>();
                    }
                    int seqNumber = groupBySequence.keyAt(i);
                    cancelKeys.add(seqNumber);
                    // a sequence number may not have a call associated yet
                    Call call = callBySequence.remove(seqNumber);
                    if (call != null) {
                        call.cancel();
                    }
                    cancelKeysCount++;
                }
            }
            // The count guard also keeps the loop off a null list when no number matched.
            if (cancelKeysCount > 0) {
                for (Integer key : cancelKeys) {
                    groupBySequence.delete(key);
                    callBySequence.remove(key);
                }
            }
        }
    }

    /**
     * Only the groups listed here are cancelled, each under its own lock; a number registered
     * under any other group value survives.
     */
    public void cancelRequestAll() {
        cancelRequest(GROUP_CONFIGURE_REQUEST);
        cancelRequest(GROUP_UPGRADE_REQUEST);
        cancelRequest(GROUP_TOKEN_REQUEST);
        cancelRequest(GROUP_VERIFY_TOKEN_REQUEST);
        cancelRequest(GROUP_PAY_REQUEST);
        cancelRequest(GROUP_STATISTICS_START_TYPE_0_REQUEST);
        cancelRequest(GROUP_STATISTICS_START_TYPE_1_REQUEST);
        cancelRequest(GROUP_STATISTICS_ROLE_EXTRA_REQUEST);
        cancelRequest(GROUP_YSDK_LOGIN_RECORD_UPDATER_REQUEST);
        cancelRequest(GROUP_YSDK_RECEIPT_REQUEST);
        cancelRequest(GROUP_YSDK_PURCHASE_REQUEST);
    }
}
