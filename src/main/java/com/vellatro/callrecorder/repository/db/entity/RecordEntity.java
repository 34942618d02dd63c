/*
 * Holds one recording as read from or written to the Recording table, with a field for each
 * column, and carries it between components as a Parcelable. writeToParcel and the Parcel
 * constructor move the persisted fields in one fixed order, so the two must change together. The
 * playback fields are left out of the parcel, so a copy starts with state 0, position 0 and no
 * progress object. getPlaybackProgress builds that object lazily, and setPlaybackPosition goes
 * through it to notify observers.
 */
package com.vellatro.callrecorder.repository.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.vellatro.callrecorder.repository.db.converter.DateConverter;
import com.vellatro.callrecorder.ui.fragments.PlaybackProgress;

import java.util.Date;

/**
 * One row of the Recording table, with the columns RecordingDaoImpl reads and writes. It travels
 * between screens as a Parcelable. The playback state (0 not playing, 1 playing, 2 paused) and
 * position live only in memory.
 */
public class RecordEntity implements Parcelable {

    /**
     * Fields follow the column order of the Recording table; primitives map to NOT NULL columns
     * and the Date and String fields to nullable ones, so only those can carry null into the
     * database.
     */
    private long id;
    private int recordingSource;
    /**
     * May be null; both the parcel and DateConverter carry null through as null.
     */
    private Date date;
    private String fileName;
    private long contactId;
    private String userName;
    private String callIdentifier;
    private String phoneNumber;
    private String applicationName;
    private String applicationPackage;
    private String uri;
    private String audioFormat;
    private boolean isIncoming;
    private boolean isFavorite;
    private boolean isDelete;
    private String note;
    /**
     * duration and audioSizeInKb are primitive longs backed by NOT NULL INTEGER columns, so an
     * unset value is stored as 0, not null.
     */
    private long duration;
    private long audioSizeInKb;
    /**
     * Persisted column, separate from the in-memory playbackState below.
     */
    private int state;
    private long recordingStartTime;
    private long recordingEndTime;
    private String audioSource;
    private String audioMode;
    private String absolutePath;

    /**
     * Not columns and not parcelled; they describe the current playback of this instance only.
     */
    private int playbackState;
    private long playbackPosition;
    /**
     * Created on first use by getPlaybackProgress and never written to a parcel.
     */
    private transient PlaybackProgress playbackProgress;

    /**
     * Leaves every field at its default: id 0, date null, flags false.
     */
    public RecordEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a parcel holds no names, so any
     * mismatch shifts every later value.
     */
    protected RecordEntity(Parcel in) {
        id = in.readLong();
        recordingSource = in.readInt();
        // readValue returns a boxed Long or null, matching the writeValue call on the writing
        // side.
        date = DateConverter.fromTimestamp((Long) in.readValue(Long.class.getClassLoader()));
        fileName = in.readString();
        contactId = in.readLong();
        userName = in.readString();
        callIdentifier = in.readString();
        phoneNumber = in.readString();
        applicationName = in.readString();
        applicationPackage = in.readString();
        uri = in.readString();
        audioFormat = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        isIncoming = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        isDelete = in.readByte() != 0;
        note = in.readString();
        duration = in.readLong();
        audioSizeInKb = in.readLong();
        state = in.readInt();
        recordingStartTime = in.readLong();
        recordingEndTime = in.readLong();
        audioSource = in.readString();
        audioMode = in.readString();
        absolutePath = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; newArray only allocates, leaving every slot null.
     */
    public static final Creator<RecordEntity> CREATOR = new Creator<RecordEntity>() {
        @Override
        public RecordEntity createFromParcel(Parcel in) {
            return new RecordEntity(in);
        }

        @Override
        public RecordEntity[] newArray(int size) {
            return new RecordEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(recordingSource);
        // Uses writeValue rather than writeLong because the timestamp may be null, which a
        // primitive write cannot express.
        dest.writeValue(DateConverter.toTimestamp(date));
        dest.writeString(fileName);
        dest.writeLong(contactId);
        dest.writeString(userName);
        dest.writeString(callIdentifier);
        dest.writeString(phoneNumber);
        dest.writeString(applicationName);
        dest.writeString(applicationPackage);
        dest.writeString(uri);
        dest.writeString(audioFormat);
        dest.writeByte((byte) (isIncoming ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeString(note);
        dest.writeLong(duration);
        dest.writeLong(audioSizeInKb);
        dest.writeInt(state);
        dest.writeLong(recordingStartTime);
        dest.writeLong(recordingEndTime);
        dest.writeString(audioSource);
        dest.writeString(audioMode);
        dest.writeString(absolutePath);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRecordingSource() {
        return recordingSource;
    }

    public void setRecordingSource(int recordingSource) {
        this.recordingSource = recordingSource;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCallIdentifier() {
        return callIdentifier;
    }

    public void setCallIdentifier(String callIdentifier) {
        this.callIdentifier = callIdentifier;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationPackage() {
        return applicationPackage;
    }

    public void setApplicationPackage(String applicationPackage) {
        this.applicationPackage = applicationPackage;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public boolean isIncoming() {
        return isIncoming;
    }

    public void setIncoming(boolean isIncoming) {
        this.isIncoming = isIncoming;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getAudioSizeInKb() {
        return audioSizeInKb;
    }

    public void setAudioSizeInKb(long audioSizeInKb) {
        this.audioSizeInKb = audioSizeInKb;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getRecordingStartTime() {
        return recordingStartTime;
    }

    public void setRecordingStartTime(long recordingStartTime) {
        this.recordingStartTime = recordingStartTime;
    }

    public long getRecordingEndTime() {
        return recordingEndTime;
    }

    public void setRecordingEndTime(long recordingEndTime) {
        this.recordingEndTime = recordingEndTime;
    }

    public String getAudioSource() {
        return audioSource;
    }

    public void setAudioSource(String audioSource) {
        this.audioSource = audioSource;
    }

    public String getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(String audioMode) {
        this.audioMode = audioMode;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Only set in memory; saving or parcelling the entity keeps no trace of it.
     */
    public void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    /**
     * Also tells the row that observes the progress.
     */
    public void setPlaybackPosition(long playbackPosition) {
        // Because the notification goes through getPlaybackProgress, the progress object is
        // created on the first call here even if nothing has observed it yet.
        this.playbackPosition = playbackPosition;
        getPlaybackProgress().notifyPropertyChanged(0);
    }

    public PlaybackProgress getPlaybackProgress() {
        // One progress object per entity, built with a reference back to it and reused afterwards;
        // an instance made from a parcel starts without one.
        if (playbackProgress == null) {
            playbackProgress = new PlaybackProgress(this);
        }
        return playbackProgress;
    }
}
