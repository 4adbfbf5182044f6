package bike.cobi.domain.services.devkit
