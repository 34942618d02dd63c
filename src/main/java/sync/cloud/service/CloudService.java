package sync.cloud.service;

/**
 * The cloud backends a recording can be backed up to.
 */
public enum CloudService {
    GOOGLE_DRIVE,
    DROP_BOX
}
