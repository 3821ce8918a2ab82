/*
 * Pairs a Patient with a Demographic. The constructor creates both through their no-argument
 * constructors, so a fresh object returns non-null for each until a setter stores null.
 */
package com.fenvorio.neurology.bean;

public class SingerDoctorPatient extends BaseBean {
    private static final long serialVersionUID = 2612971744883693421L;
    /**
     * Package-private fields, so classes in this package can read or replace them without going
     * through the setters.
     */
    Patient patient;
    Demographic demographic;

    public SingerDoctorPatient() {
        patient = new Patient();
        demographic = new Demographic();
    }

    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public Demographic getDemographic() {
        return demographic;
    }

    public void setDemographic(Demographic demographic) {
        this.demographic = demographic;
    }
}
