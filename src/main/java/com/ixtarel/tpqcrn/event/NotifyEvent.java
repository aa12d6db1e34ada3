package com.ixtarel.tpqcrn.event;

/**
 * Posted on EventBus when the video files have changed, so the lists reload.
 */
public class NotifyEvent {
}
