/*
 * A plain holder filled by the caller; position indexes both the thumbnail array and the disk
 * cache.
 */
package com.mivorio.dev421413.app573758;

/**
 * One row's thumbnail waiting in ThumbnailLoader's queue.
 */
final class ThumbnailRequest {
    int position;
    ThumbnailTarget target;
}
