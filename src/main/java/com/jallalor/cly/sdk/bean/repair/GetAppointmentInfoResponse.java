/*
 * Holds a response made of the BaseBean members plus a data object that pairs a BusinessOrderInfo
 * with a nested reservation record. Callers reach the reservation through
 * getData().getReservationDto(), and each step can be null if the matching setter never ran. The
 * types only store values; nothing here checks, converts or links them.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;

public class GetAppointmentInfoResponse extends BaseBean {

    /**
     * Null until setData is called, so callers should check it before reading the nested objects.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Groups the two parts of the payload; either part may be set on its own or left null.
     */
    public static class DataBean {

        private BusinessOrderInfo businessInfoDto;
        private ReservationDtoBean reservationDto;


        public BusinessOrderInfo getBusinessInfoDto() {
            return businessInfoDto;
        }

        public void setBusinessInfoDto(BusinessOrderInfo businessInfoDto) {
            this.businessInfoDto = businessInfoDto;
        }

        public ReservationDtoBean getReservationDto() {
            return reservationDto;
        }

        public void setReservationDto(ReservationDtoBean reservationDto) {
            this.reservationDto = reservationDto;
        }


        /**
         * Flat reservation record whose numeric fields default to 0 and whose String and Object
         * fields default to null when never set, so a 0 id or state can mean either a real zero or
         * an unset value.
         */
        public static class ReservationDtoBean {

            /**
             * Stored as long, like createTime and nowTime, so values larger than the int range fit
             * without overflow.
             */
            private long appointmentTime;
            /**
             * Typed as Object, as are faultId and technicianId, so any value or null is accepted
             * and callers must check the runtime type before casting.
             */
            private Object attachment;
            private int businessId;
            private long createTime;
            private int detectType;
            private Object faultId;
            private int id;
            /**
             * Kept apart from createTime and appointmentTime; nothing here derives one time from
             * another, so a comparison such as appointmentTime minus nowTime is left to callers.
             */
            private long nowTime;
            /**
             * orderNumber and reservationCode are free-form Strings; the bean checks neither their
             * format nor whether they match businessInfoDto.
             */
            private String orderNumber;
            private String reservationCode;
            private int state;
            private Object technicianId;
            private String username;
            private String vehicleOwner;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getFaultId() {
                return faultId;
            }

            public void setFaultId(Object faultId) {
                this.faultId = faultId;
            }

            public int getBusinessId() {
                return businessId;
            }

            public void setBusinessId(int businessId) {
                this.businessId = businessId;
            }


            public Object getTechnicianId() {
                return technicianId;
            }

            public void setTechnicianId(Object technicianId) {
                this.technicianId = technicianId;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getReservationCode() {
                return reservationCode;
            }

            public void setReservationCode(String reservationCode) {
                this.reservationCode = reservationCode;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }


            public Object getAttachment() {
                return attachment;
            }

            public void setAttachment(Object attachment) {
                this.attachment = attachment;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public int getDetectType() {
                return detectType;
            }

            public void setDetectType(int detectType) {
                this.detectType = detectType;
            }

            public String getVehicleOwner() {
                return vehicleOwner;
            }

            public void setVehicleOwner(String vehicleOwner) {
                this.vehicleOwner = vehicleOwner;
            }

            public long getAppointmentTime() {
                return appointmentTime;
            }

            public void setAppointmentTime(long appointmentTime) {
                this.appointmentTime = appointmentTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getNowTime() {
                return nowTime;
            }

            public void setNowTime(long nowTime) {
                this.nowTime = nowTime;
            }
        }
    }
}
