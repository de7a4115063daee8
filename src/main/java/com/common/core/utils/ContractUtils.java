/*
 * Holds ContractPerson, a Serializable value type carrying one contact's name, phone number, photo
 * id and contact id.
 */
package com.common.core.utils;

import java.io.Serializable;

public class ContractUtils {

    public static class ContractPerson implements Serializable {
        public String name;
        public String number;
        public long photo_id;
        public long contact_id;

        public ContractPerson(String name, String number, long photo_id, long contact_id) {
            this.name = name;
            this.number = number;
            this.photo_id = photo_id;
            this.contact_id = contact_id;
        }
    }

}
