package com.aldatra.imquestion.model;

import com.aldatra.imquestion.item.AnswerOfferItem;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of json/add_question: the providers' offers for the new question and its id.
 */
public class DemandDetailModel implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private List<AnswerOfferItem> offer_demands;
        private int que_id;

        public List<AnswerOfferItem> getOffer_demands() {
            return offer_demands;
        }

        public int getQue_id() {
            return que_id;
        }
    }
}
