/*
 * Wraps one boolean, isNight, fixed when the event is built and read through isNight().
 */
package net.cyvitia.yylefu.event;

/**
 * 日夜模式
 */
public class ModelTypeEvent {

    private boolean isNight;

    public ModelTypeEvent(boolean isNight) {
        this.isNight = isNight;
    }

    public boolean isNight() {
        return isNight;
    }
}
