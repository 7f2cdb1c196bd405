/*
 * Holds one output port's details, most of them nullable, with value equality. Two helpers turn
 * the optional speed in megabits into display text. speedLabel and hasSpeed use the same rule,
 * that only a positive speed counts, so hasSpeed is true exactly when speedLabel returns something
 * other than "-".
 */
package app.status;

import java.util.ArrayList;

public final class OutputPort {
    public final int alerts;
    public final Integer speedMbps;
    public final Integer switchPort;
    /**
     * The constructor stores this list as given, yet equals and hashCode call methods on it, so it
     * must not be null.
     */
    public final ArrayList sensors;
    public final String switchId;
    public final Integer tilesCount;
    public final String info;
    public final String number;
    public final String tilesInfo;

    /**
     * number is the only argument passed to e6.j_2.f; every other argument is stored as given.
     */
    public OutputPort(String number, String info, Integer speedMbps, Integer tilesCount, String tilesInfo,
            int alerts, String switchId, Integer switchPort, ArrayList sensors) {
        e6.j_2.f(number, "number");
        this.number = number;
        this.info = info;
        this.speedMbps = speedMbps;
        this.tilesCount = tilesCount;
        this.tilesInfo = tilesInfo;
        this.alerts = alerts;
        this.switchId = switchId;
        this.switchPort = switchPort;
        this.sensors = sensors;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutputPort)) {
            return false;
        }
        OutputPort outputPort = (OutputPort) other;
        // number is compared first, and a mismatch returns false without looking at the other
        // fields.
        if (e6.j_2.b(this.number, outputPort.number)) {
            return e6.j_2.b(this.info, outputPort.info) && e6.j_2.b(this.speedMbps, outputPort.speedMbps) && e6.j_2.b(this.tilesCount, outputPort.tilesCount) && e6.j_2.b(this.tilesInfo, outputPort.tilesInfo) && this.alerts == outputPort.alerts && e6.j_2.b(this.switchId, outputPort.switchId) && e6.j_2.b(this.switchPort, outputPort.switchPort) && this.sensors.equals(outputPort.sensors);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the fields in equals order with a multiplier of 31, and a null field adds 0 in
        // place of its hash.
        int numberHash = this.number.hashCode() * 31;
        String info = this.info;
        int infoHash = (numberHash + (info == null ? 0 : info.hashCode())) * 31;
        Integer speedMbps = this.speedMbps;
        int speedHash = (infoHash + (speedMbps == null ? 0 : speedMbps.hashCode())) * 31;
        Integer tilesCount = this.tilesCount;
        int tilesHash = (speedHash + (tilesCount == null ? 0 : tilesCount.hashCode())) * 31;
        String tilesInfo = this.tilesInfo;
        int alertsHash = a3.s_2.d(this.alerts,
                (tilesHash + (tilesInfo == null ? 0 : tilesInfo.hashCode())) * 31, 31);
        String switchId = this.switchId;
        int switchHash = (alertsHash + (switchId == null ? 0 : switchId.hashCode())) * 31;
        Integer switchPort = this.switchPort;
        return this.sensors.hashCode() + ((switchHash + (switchPort != null ? switchPort.hashCode() : 0)) * 31);
    }

    /**
     * Examples: null, 0 or -5 give "-"; 500 gives "500Mb". 2500 is not a multiple of 1000 and
     * gives "2500Mb". 10000 passes both tests and reaches u0.k_2.c with "GbE" and 10.
     */
    public final String speedLabel() {
        Integer speed = this.speedMbps;
        if (speed == null || speed.intValue() <= 0) {
            return "-";
        }
        if (speed.intValue() < 1000 || speed.intValue() % 1000 != 0) {
            return speed + "Mb";
        }
        // Whole gigabit speeds are shown in GbE
        return u0.k_2.c("GbE", speed.intValue() / 1000);
    }

    /**
     * A null speed counts as 0, so only a positive speed returns true, which is the same cut-off
     * speedLabel uses for "-".
     */
    public final boolean hasSpeed() {
        Integer speed = this.speedMbps;
        return (speed != null ? speed.intValue() : 0) > 0;
    }

    @Override
    public final String toString() {
        String number = this.number;
        String info = this.info;
        Integer speedMbps = this.speedMbps;
        Integer tilesCount = this.tilesCount;
        String tilesInfo = this.tilesInfo;
        int alerts = this.alerts;
        String switchId = this.switchId;
        Integer switchPort = this.switchPort;
        ArrayList sensors = this.sensors;
        StringBuilder sb = new StringBuilder("OutputPort(number=");
        sb.append(number);
        sb.append(", info=");
        sb.append(info);
        sb.append(", speedMbps=");
        sb.append(speedMbps);
        sb.append(", tilesCount=");
        sb.append(tilesCount);
        sb.append(", tilesInfo=");
        sb.append(tilesInfo);
        sb.append(", alerts=");
        sb.append(alerts);
        sb.append(", switchId=");
        sb.append(switchId);
        sb.append(", switchPort=");
        sb.append(switchPort);
        sb.append(", sensors=");
        sb.append(sensors);
        sb.append(")");
        return sb.toString();
    }
}
