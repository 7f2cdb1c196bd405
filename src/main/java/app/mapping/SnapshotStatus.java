package app.mapping;

/** Status of a project snapshot suggestion. */
public enum SnapshotStatus { NEW, UPDATED }
