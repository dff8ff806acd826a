package com.torvatec.psdz.api.events;

/**
 * Phase of an action that a progress event reports.
 */
public enum ProgressInfo {
	ACTION_STARTED,
	ACTION_FINISHED,
	ACTION_FINISHED_WITH_ERROR
}
