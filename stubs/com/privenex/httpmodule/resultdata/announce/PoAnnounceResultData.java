package com.privenex.httpmodule.resultdata.announce;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the account server's data of this kind (the server is not rebuilt), with the fields that the app reads.
 */
public class PoAnnounceResultData extends IPoResultData {

    public static class AnnouncementDTO {
        public int type;
        public int id;
        public String startDate;
        public String startTime;
        public String endDate;
        public String endTime;
        public String announcement;
        public String title;
        public int landingPage;
        public String landingPageUrl;
    }

    public ArrayList<AnnouncementDTO> list = new ArrayList<>();
}
