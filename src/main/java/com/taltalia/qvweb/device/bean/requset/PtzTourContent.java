/*
 * Describes the XML body that names a PTZ tour: content holds one tour element with int channel
 * and tourid values. Both ints are always written, as 0 if unset; the tour element is omitted only
 * when the tour field is null.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class PtzTourContent<T> {
    @Element(required = false, name = "tour")
    private Tour tour;

    public PtzTourContent() {
    }

    public Tour getTour() {
        return tour;
    }

    public void setTour(Tour tour) {
        this.tour = tour;
    }

    public PtzTourContent(Tour tour) {
        this.tour = tour;
    }

    public static class Tour {
        @Element(required = false, name = "channel")
        private int channel;
        @Element(required = false, name = "tourid")
        private int tourid;

        public Tour(int channel, int tourid) {
            this.channel = channel;
            this.tourid = tourid;
        }
    }


}
