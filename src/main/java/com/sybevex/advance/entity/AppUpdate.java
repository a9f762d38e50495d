/*
 * Carries one update offer to UpdateManager.startUpdate, which reads its getters to fill the
 * dialog and again during the download. Builder writes straight into a single AppUpdate, and
 * build() returns that same object, so a builder call made after build() still changes it. Unset
 * ints stay 0 and unset Strings stay null.
 */
package com.sybevex.advance.entity;

/**
 * What UpdateManager offers: where the new APK is, how to describe it and where to save it.
 */
public class AppUpdate {
    /**
     * The download URL; its last path segment, from StringUtils.getDownFileName, becomes the saved
     * file's name.
     */
    private String newVersionUrl;
    /**
     * Shown after the title string, separated by one space.
     */
    private String newVersionCode;
    /**
     * A layout resource id; UpdateManager looks up update_title, update_content, update_info,
     * update_size, update_ok and update_cancel in it.
     */
    private int updateResourceId;
    /**
     * updateTitle and updateContentTitle are string resource ids, not text.
     */
    private int updateTitle;
    private int updateContentTitle;
    private String updateInfo;
    /**
     * The size view's first text, which a non-silent download replaces with its percentage.
     */
    private String fileSize;
    /**
     * A folder name given to getExternalFilesDir and to the DownloadManager request, so the APK
     * lands in the app's external files folder.
     */
    private String savePath;
    private boolean isSilentMode;
    private int forceUpdate;

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public int getUpdateResourceId() {
        return updateResourceId;
    }

    public int getUpdateTitle() {
        return updateTitle;
    }

    public int getUpdateContentTitle() {
        return updateContentTitle;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * True: the dialog closes and the download runs in the background.
     */
    public boolean isSilentMode() {
        return isSilentMode;
    }

    /**
     * Not 0: the update cannot be declined.
     */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public static class Builder {
        private final AppUpdate appUpdate = new AppUpdate();

        public Builder newVersionUrl(String newVersionUrl) {
            appUpdate.newVersionUrl = newVersionUrl;
            return this;
        }

        public Builder newVersionCode(String newVersionCode) {
            appUpdate.newVersionCode = newVersionCode;
            return this;
        }

        public Builder updateResourceId(int layoutId) {
            appUpdate.updateResourceId = layoutId;
            return this;
        }

        public Builder updateTitle(int stringId) {
            appUpdate.updateTitle = stringId;
            return this;
        }

        public Builder updateContentTitle(int stringId) {
            appUpdate.updateContentTitle = stringId;
            return this;
        }

        public Builder updateInfo(String updateInfo) {
            appUpdate.updateInfo = updateInfo;
            return this;
        }

        public Builder fileSize(String fileSize) {
            appUpdate.fileSize = fileSize;
            return this;
        }

        public Builder savePath(String savePath) {
            appUpdate.savePath = savePath;
            return this;
        }

        public Builder isSilentMode(boolean isSilentMode) {
            appUpdate.isSilentMode = isSilentMode;
            return this;
        }

        public Builder forceUpdate(int forceUpdate) {
            appUpdate.forceUpdate = forceUpdate;
            return this;
        }

        public AppUpdate build() {
            return appUpdate;
        }
    }
}
