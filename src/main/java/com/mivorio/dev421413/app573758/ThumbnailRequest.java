package com.mivorio.dev421413.app573758;

/**
 * One row's thumbnail waiting in ThumbnailLoader's queue.
 */
final class ThumbnailRequest {
    int position;
    ThumbnailTarget target;

    /**
     * Both arguments are ignored: the request is made for that loader's queue.
     */
    ThumbnailRequest(ThumbnailLoader loader, byte unused) {
    }
}
