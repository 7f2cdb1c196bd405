package com.lorlanix.mobile

/**
 * Persistent-project file I/O. The interface is platform-neutral.
 */
interface ProjectFileGateway {
    /** Picks a project through [openProject]; returns its raw bytes or null. */
    suspend fun pickFileBytes(): ByteArray? = openProject()?.bytes

    /** Open-picker flow: returns the picked project **and** its live handle. */
    suspend fun openProject(): OpenedProjectFile?

    /** Create a new project file; returns its stored reference or null. */
    suspend fun createProject(suggestedName: String, bytes: ByteArray): ProjectRef?

    /** Persist [bytes] to an existing project file; returns whether it succeeded. */
    suspend fun saveProject(ref: ProjectRef, bytes: ByteArray): Boolean

    /**
     * Re-read a project's bytes by its stored reference. Returns null by
     * default.
     */
    suspend fun reread(ref: ProjectRef): ByteArray? = null

    /**
     * Open a previously-recorded project and return its handle-backed
     * file pair, or null if stale.
     */
    suspend fun openRecent(ref: ProjectRef): OpenedProjectFile?

    /** Recently opened/created projects. */
    fun loadRecents(): List<ProjectRef>

    /** Record [ref] as most-recent. */
    fun addRecent(ref: ProjectRef)

    /**
     * Open the platform share sheet for a project file. No-op by default.
     */
    fun shareProject(name: String, bytes: ByteArray) {}

    /**
     * Open the platform share sheet for one arbitrary byte file. No-op by
     * default.
     */
    fun shareFile(fileName: String, bytes: ByteArray, mimeType: String) {}

    /**
     * Share one or more PDFs through a single share sheet. No-op by default.
     */
    fun sharePdfs(files: List<Pair<String, ByteArray>>) {}
}
