/*
 * Five download states; their declaration order fixes each ordinal.
 */
package app.ui;

public enum DownloadState { OFFER, PERMISSION, DOWNLOADING, READY, ERROR }
