/*
 * A getter and setter mirror of an address list response: the code and msg strings, plus data as a
 * list of DataBean. Each DataBean is one address, holding name, phone, address and addressDetail,
 * an int regionProvinceCode, type, appId, id and qishunId. DataBean implements Serializable so one
 * address can travel in an Intent or Bundle, while the outer class does not.
 */
package com.lm.paizhong.DataBean;

import java.io.Serializable;
import java.util.List;

public class AddressJson {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an AddressJson instance; Serializable lets one
     * entry be passed as an extra.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String phone;
        private String address;
        private String addressDetail;
        /**
         * An int, so a field missing from the response reads as 0 rather than null.
         */
        private int regionProvinceCode;
        private String type;
        /**
         * Also an int that reads as 0 when unset, unlike the String ids, which read as null.
         */
        private int appId;
        private String qishunId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public int getRegionProvinceCode() {
            return regionProvinceCode;
        }

        public void setRegionProvinceCode(int regionProvinceCode) {
            this.regionProvinceCode = regionProvinceCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getQishunId() {
            return qishunId;
        }

        public void setQishunId(String qishunId) {
            this.qishunId = qishunId;
        }
    }
}
