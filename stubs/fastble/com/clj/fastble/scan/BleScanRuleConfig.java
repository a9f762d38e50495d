// Stand-in for the FastBle library (com.clj.fastble), written from the app's callers; not the library's source.
package com.clj.fastble.scan;

/**
 * Which advertised names a scan keeps, and how long it runs.
 */
public class BleScanRuleConfig {

    private String[] deviceNames = new String[0];
    private boolean fuzzy;
    private long scanTimeOut = 10000;

    public String[] getDeviceNames() {
        return deviceNames;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private final BleScanRuleConfig config = new BleScanRuleConfig();

        /**
         * fuzzy keeps a device whose name contains one of names; otherwise the name must equal one.
         */
        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
