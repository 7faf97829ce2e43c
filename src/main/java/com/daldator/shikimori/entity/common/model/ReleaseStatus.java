package com.daldator.shikimori.entity.common.model;

public enum ReleaseStatus {
    ANONS, ONGOING, RELEASED
}
