package bike.cobi.domain.services.peripherals
